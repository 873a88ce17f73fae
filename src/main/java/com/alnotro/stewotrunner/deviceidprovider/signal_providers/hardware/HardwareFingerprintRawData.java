package com.alnotro.stewotrunner.deviceidprovider.signal_providers.hardware;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class HardwareFingerprintRawData {

}
