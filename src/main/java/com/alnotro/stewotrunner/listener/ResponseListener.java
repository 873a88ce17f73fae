/*
 * A generic callback that delivers a result of type T with a string tag.
 */
package com.alnotro.stewotrunner.listener;

public interface ResponseListener<T> {
        void response(String responseType, T result);
}
