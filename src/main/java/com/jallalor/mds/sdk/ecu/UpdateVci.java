/*
 * Runs the VCI firmware update, SDK first and then APP, by asking ReadBINAndVCI for update entries
 * and starting the object its start(...) returns. ReadBINAndVCI reports back through getUpdatePro:
 * a value of 1 moves on to the APP check, and 0 posts the final message. Every path that ends
 * without starting an update posts message 91 to the given Handler after one second. Once the 0
 * callback has posted, OnlyOneTime blocks all further posts.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpdateVci implements ReadBINAndVCI.BroadUpdatePro, ReadBINAndVCI.UpdateVciInter {
    private static final String TAG = "==" + UpdateVci.class.getName();
    private BluetoothSocket mSocket;
    private Handler mhandler;
    private Context mContext;
    private ReadBINAndVCI readBINAndVCI;
    private boolean OnlyOneTime = false;

    public UpdateVci(Context context, BluetoothSocket bluetoothSocket,Handler handler) {
        mContext = context;
        mSocket = bluetoothSocket;
        mhandler=handler;
        readBINAndVCI = new ReadBINAndVCI();
        readBINAndVCI.setInface(this);
        OnlyOneTime = false;
    }


    public void startUpdateVci() {
        List<Map<String, BinInfo>> binInfos = new ArrayList<Map<String, BinInfo>>();
        try {
            if (mSocket != null) {
                // A null or empty list from isUpdateVCI means no SDK update, so the APP check runs
                // next; at most one of the two is started here.
                binInfos = readBINAndVCI.isUpdateVCI("IMS_HJG", mSocket, "SDK");
                if (binInfos != null && binInfos.size() > 0) {
                    readBINAndVCI.start(binInfos, mSocket).start();
                } else {
                    binInfos = readBINAndVCI.isUpdateVCI("IMS_HJG", mSocket, "APP");
                    if (binInfos != null && binInfos.size() > 0) {
                        readBINAndVCI.start(binInfos, mSocket).start();
                    } else {
                        if(!OnlyOneTime) {
                            mhandler.sendEmptyMessageDelayed(91, 1000);
                        }
                    }
                }
            } else {
                if(!OnlyOneTime) {
                    mhandler.sendEmptyMessageDelayed(91, 1000);
                }
            }
        } catch (Exception e) {
            // Failures end the call the same way as finding nothing to update, by posting message
            // 91.
            if(!OnlyOneTime) {
                mhandler.sendEmptyMessageDelayed(91, 1000);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if(!OnlyOneTime) {
                mhandler.sendEmptyMessageDelayed(91, 1000);
            }
        }
    }


    @Override
    public void getUpdatePro(int updatePro) {
        switch (updatePro){
            case 0:
                if(!OnlyOneTime) {
                    mhandler.sendEmptyMessageDelayed(91, 1000);
                    OnlyOneTime=true;
                }
                // The reader is dropped here, so a later startUpdateVci or case 1 throws inside
                // its try and, with OnlyOneTime already set, posts nothing.
                readBINAndVCI=null;
                break;
            case 1:
                List<Map<String, BinInfo>> binInfos = new ArrayList<Map<String, BinInfo>>();
                try {
                    // Case 1 follows the SDK step, so only the APP list is checked here; any
                    // updatePro value other than 0 or 1 is ignored.
                    binInfos = readBINAndVCI.isUpdateVCI("IMS_HJG", mSocket, "APP");
                    if(binInfos!=null&&binInfos.size()>0){
                        readBINAndVCI.start(binInfos,mSocket).start();
                    }else {
                        if(!OnlyOneTime) {
                            mhandler.sendEmptyMessageDelayed(91, 1000);
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if(!OnlyOneTime) {
                        mhandler.sendEmptyMessageDelayed(91, 1000);
                    }
                }
                break;
        }
    }
}
