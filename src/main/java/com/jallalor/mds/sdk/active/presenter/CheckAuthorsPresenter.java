/*
 * Decides whether a vehicle id may be used with the VCI at a given Bluetooth address. It reads two
 * JSON lists from the SharedFileUtils supplied by the view. The user's bound devices map a
 * Bluetooth address to a serial, and per-serial author entries list the permitted vehicle ids in
 * their content. The unauthorized dialog appears only when a serial was found but the vehicle id
 * is missing from its entry. An empty device list or an unmatched address returns false with no
 * dialog.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.active.views.ICheckAuthorsView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckAuthorsPresenter {

    private ICheckAuthorsView mView;

    public CheckAuthorsPresenter(ICheckAuthorsView view) {
        mView = view;
    }

    /**
     * 校验该车型该车系该vci，是否授权
     */
    public boolean checkAuthors(String vehicleId, String bluetoothadd) {
        List<VciDevice> vciDevices = new ArrayList<>();
        SharedFileUtils sharedFileUtils = mView.getSharedFileUtils();
        String userVciSnList = sharedFileUtils.getUserBandVciList();
        if (!TextUtils.isEmpty(userVciSnList)) {
            vciDevices = GsonUtils.fromJson(userVciSnList, new TypeToken<List<VciDevice>>() {
            }.getType());
        }
        if (vciDevices.size() == 0) {
            return false;
        }
        String vciSnList = null;
        // The first device whose address matches supplies the serial, and later duplicates are
        // ignored.
        for (int i = 0; i < vciDevices.size(); i++) {
            if (vciDevices.get(i).getBluetoothadd().equals(bluetoothadd)) {
                vciSnList = vciDevices.get(i).getVcisn();
                break;
            }
        }
        if (TextUtils.isEmpty(vciSnList)) {
            return false;
        }
        List<VciVehicleAuthorBean> vciVehicleAuthorList = GsonUtils.fromJson(sharedFileUtils.getVciVehicleAuthorData(), new TypeToken<List<VciVehicleAuthorBean>>() {
        }.getType());
        boolean authorSuccess = false;
        if (vciVehicleAuthorList != null) {
            for (int i = 0; i < vciVehicleAuthorList.size(); i++) {
                // Only the first entry with this serial is searched, because the outer break ends
                // the loop whether or not the id was found.
                if (vciVehicleAuthorList.get(i).getVcisn().equals(vciSnList)) {
                    List<String> authorsList = vciVehicleAuthorList.get(i).getContent();
                    for (int j = 0; j < authorsList.size(); j++) {
                        if (authorsList.get(j).equals(vehicleId)) {
                            authorSuccess = true;
                            break;
                        }
                    }
                    break;
                }
            }
        }
        if (!authorSuccess) {
            mView.showUnAuthorsDialog();
        }
        return authorSuccess;
    }
}
