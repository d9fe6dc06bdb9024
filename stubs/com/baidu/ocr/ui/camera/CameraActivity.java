package com.baidu.ocr.ui.camera;

public class CameraActivity {
}
