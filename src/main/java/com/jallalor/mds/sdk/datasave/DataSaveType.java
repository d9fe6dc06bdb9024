/*
 * Constants for saving diagnostic data: file name suffixes, integer codes for save and print
 * actions, integer codes for the kind of screen being saved, directory name segments at three
 * levels, and file grade levels. The interface declares no methods, so code reads these by
 * implementing it or by static reference.
 */
package com.jallalor.mds.sdk.datasave;

public interface DataSaveType {
    String DATA_SAVE_FILE_SUFFIX_TXT = ".txt";
    String DATA_SAVE_FILE_SUFFIX_PDF = ".pdf";
    String DATA_SAVE_FILE_SUFFIX_SCREEN_SHOT = ".png";

    /**
     * Action codes are distinct values from 100 up, but they are declared out of numeric order, so
     * code switching on them should not assume they are sorted or contiguous.
     */
    int DATA_SAVE_FUNCTION_ITEM_SAVE_TXT = 101;
    int DATA_SAVE_FUNCTION_ITEM_SAVE_SCREEN_SHOT = 100;
    int DATA_SAVE_FUNCTION_ITEM_SAVE_REPORT = 102;
    int DATA_SAVE_FUNCTION_ITEM_PRINT_SCREEN_SHOT = 107;
    int DATA_SAVE_FUNCTION_ITEM_PRINT_REPORT = 108;
    int DATA_SAVE_FUNCTION_ITEM_SAVE_RECORD = 103;
    int DATA_SAVE_FUNCTION_ITEM_SAVE_FROZEN = 104;
    int DATA_SAVE_FUNCTION_ITEM_SAVE_RESET = 105;
    int DATA_SAVE_FUNCTION_ITEM_SAVE_GRAPH = 106;
    int DATA_SAVE_FUNCTION_ITEM_WAVE_MIX = 111;


    int DATA_SAVE_SHOW_CLASS_VEHICLE_INFO = 0;
    int DATA_SAVE_SHOW_CLASS_DTC = 2;
    int DATA_SAVE_SHOW_CLASS_DATA_STREAM_SHOW = 3;
    int DATA_SAVE_SHOW_CLASS_DATA_STREAM_FROZEN_SHOW = 4;
    int DATA_SAVE_SHOW_CLASS_DATA_STREAM_WAVE = 5;

    /**
     * These strings are the literal directory names, spelling included, so any path built from
     * them depends on the exact text.
     */
    String DATA_SAVE_SHOW_THIRD_DIR_DATA_SERIVCE = "SERIVCE";
    String DATA_SAVE_SHOW_THIRD_DIR_DATA_LOCAL = "LOCAL";

    String DATA_SAVE_SHOW_FIRST_DIR_VEHICLE = "VEHICLE";
    String DATA_SAVE_SHOW_FIRST_DIR_DTC = "DTC";
    String DATA_SAVE_SHOW_FIRST_DIR_DATA_STREAM = "DATA_STREAM";
    String DATA_SAVE_SHOW_FIRST_DIR_FROZEN_DATA_STREAM = "FROZEN_DATA_STREAM";

    String DATA_SAVE_SHOW_SECOND_DIR_SCREEN_SHOT = "SCREENSHOT";
    String DATA_SAVE_SHOW_SECOND_DIR_REPORT = "REPORT";
    String DATA_SAVE_SHOW_SECOND_DIR_DATA_REPLAY = "REPLAY";

    int DATA_SAVE_FILE_GRADE_DIR = 0;
    int DATA_SAVE_FILE_GRADE_CONTENT = 1;
    int DATA_SAVE_FILE_GRADE_TITLE = 2;

}
