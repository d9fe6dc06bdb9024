package com.jallalor.mds.sdk.waveform;

public class WaveFormQueue {
}
