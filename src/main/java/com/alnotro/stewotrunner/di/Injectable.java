package com.alnotro.stewotrunner.di;

/**
 * Marker interface
 */
public interface Injectable {

}
