// Stand-in for the Baidu OCR SDK's Word (com.baidu.ocr.sdk.model): one recognised text field.
package com.baidu.ocr.sdk.model;

public class Word {

    private final String mWords;

    public Word(String words) {
        mWords = words;
    }

    public String getWords() {
        return mWords;
    }

    @Override
    public String toString() {
        return mWords;
    }
}
