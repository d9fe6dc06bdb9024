// Stand-in for the Baidu Navigation SDK's BNOuterTTSPlayerCallback (com.baidu.navisdk.adapter): an
// outside speech player for navigation prompts.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {

    int getTTSState();

    int playTTSText(String text, int type);

    void phoneCalling();

    void phoneHangUp();

    void initTTSPlayer();

    void releaseTTSPlayer();

    void stopTTS();

    void resumeTTS();

    void pauseTTS();
}
