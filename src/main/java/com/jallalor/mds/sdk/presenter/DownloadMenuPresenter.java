/*
 * Fetches vehicle menu updates for a customer, sending the menu master and second versions kept in
 * SharedFileUtils. A reply with result 0000 and update state 0 is merged locally by
 * handleVehicleMenuIncrementalUpdate. That method appends new StrTable.txt and Menu.xml entries
 * beside each series folder and in a sibling All folder, then stores the new versions and reports
 * code 0. State 1 is handed to the view as code 1 for a full update, and every other outcome
 * reports code 2. isInsideFolder skips entries whose folders resolve outside WorkPath.mMenuPath,
 * and contentToTxtUpdate does the appending.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.DownloadMenuBean;
import com.jallalor.mds.sdk.httpbean.DownloadMenuIncrementMenuBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.view.IDownloadMenuView;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadMenuPresenter extends BasePresenter implements IDownloadMenuPresenter {
    private Context mContext;
    private IDownloadMenuView mView;
    private SharedFileUtils mSharedFileUtils;

    public DownloadMenuPresenter(IDownloadMenuView view) {
        super();
        this.mView = view;
        this.mContext = view.getActivity();
        this.mSharedFileUtils = mView.getSharedFileUtils();
    }

    @Override
    public void downloadMenu(String path, String customerno) {
        // Appending "" turns the stored versions into strings for the query.
        final String masterversion = mSharedFileUtils.getMenuMasterVersion() + "";
        final String secondversion = mSharedFileUtils.getMenuSecondVersion() + "";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serviceno", Config.MDS_SM_MENU);
        params.put("customerno", customerno + "");
        params.put("masterversion", masterversion);
        params.put("secondversion", secondversion);
        params.put("isnew", "new");
        mOkHttpRequest.get(path, params, new DialogOkhttpCallback<DownloadMenuBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, DownloadMenuBean downloadMenuBean) {
                String resultCode = downloadMenuBean.getResultcode();
                // Code 0022 and any unknown code end the same way as an unknown update state:
                // downloadMenuResult(2, null).
                if (resultCode.equals("0000")) {
                    if (downloadMenuBean.getUpdatestate() == 0) {//0为增量更新，1为完全更新
                        handleVehicleMenuIncrementalUpdate(downloadMenuBean);
                    } else if (downloadMenuBean.getUpdatestate() == 1) {
                        //完全更新
                        mView.downloadMenuResult(1, downloadMenuBean);
                    } else {
                        mView.downloadMenuResult(2, null);
                    }
                } else if (resultCode.equals("0022")) {
                    mView.downloadMenuResult(2, null);
                } else {
                    mView.downloadMenuResult(2, null);
                }
            }

            @Override
            public void onTokenError(Response response, int responseCode) {
                super.onTokenError(response, responseCode);
                // After the base token handling, the view is asked to log in again.
                mView.loginAgain();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
            }

            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
                super.onError(response, responseCode, e);
                //错误，比如解析异常信息出错等
                mView.downloadMenuResult(2, null);
            }
        });
    }


    /**
     * 处理车型菜单增量更新
     *
     * @param downloadMenuBean 增量更新后的车型菜单
     *                         字符串
     */
    @SuppressWarnings("rawtypes")
    public void handleVehicleMenuIncrementalUpdate(DownloadMenuBean downloadMenuBean) {

        //遍历车系菜单列表,把增量更新到对应的车系文件夹下
        for (int i = 0; i < downloadMenuBean.getMenu().size(); i++) {

            // With WorkPath.mMenuPath R/ and filepath a/b/c, menuPath is R/a/b/c, path is R/a/b
            // and allPath is R/a/All/. Each StrTable.txt and Menu.xml therefore lands in the
            // series' parent folder and in a shared All folder.
            DownloadMenuIncrementMenuBean menu = downloadMenuBean.getMenu().get(i);

            //这是某个车系的地方
            String menuPath = WorkPath.mMenuPath + menu.getFilepath();//得到某个菜单的路径

            // Entries whose path resolves outside the menu root are skipped before any folder is
            // created.
            if (!isInsideFolder(WorkPath.mMenuPath, menuPath)) {
                continue;
            }

            File f = new File(menuPath);
            // Only the series folder is created here; its parent exists afterwards because mkdirs
            // builds every missing level.
            if (!f.exists() && !f.isDirectory()) {
                f.mkdirs();
            }
            Map<String, StrTable> strTableMap = new HashMap<>();
            Map<String, VehicleMenu> menuMap = new HashMap<>();
            String path = f.getParent();
            File fAll = new File(path);
            String allPath = fAll.getParent() + File.separator + "All" + File.separator;
            if (!isInsideFolder(WorkPath.mMenuPath, allPath)) {
                continue;
            }
            File allFile = new File(allPath);
            if (!allFile.exists()) {
                allFile.mkdirs();
            }
            //判断更新ini文件码头文件StrTable.txt是否已经存储了，未存储需要进行存储
            if (!TextUtils.isEmpty(menu.getStrtablecontent())) {
                // The first tab-separated field is the entry's key, and the content is appended to
                // each StrTable.txt only when that key is not already present in it.
                String[] strTable = menu.getStrtablecontent().split("\\t+"); //匹配到多个\t时，当成1个处理
                try {
                    // This parse also feeds the VehicleListXmlParser below; if strtablecontent is
                    // empty, the parser gets an empty map.
                    strTableMap = StrTableParse.parse(path, "StrTable.txt", false);
                    if (strTableMap.get(strTable[0]) == null) {
                        //保存StrTable.txt到本地
                        contentToTxtUpdate(path, "StrTable.txt", menu.getStrtablecontent(), "txt");
                    }


                    Map<String, StrTable> allStrTableMap = StrTableParse.parse(allPath, "StrTable.txt", false);
                    if (allStrTableMap.get(strTable[0]) == null) {
                        //保存StrTable.txt到本地
                        contentToTxtUpdate(allPath, "StrTable.txt", menu.getStrtablecontent(), "txt");
                    }
                } catch (IOException e) {
                    // A read or write failure for this entry is only printed, and the loop and the
                    // version update still go ahead.
                    e.printStackTrace();
                }

            }
            //判断更新车型文件码头文件是否已经存储了，未存储需要进行存储
            if (!TextUtils.isEmpty(menu.getMenuxmlcontent())) {
                try {
                    VehicleListXmlParser parser = new VehicleListXmlParser(strTableMap);
                    menuMap = parser.parseUpdate(path, "Menu.xml", false);
                    // The caption parsed from the incoming XML is the key, and Menu.xml is
                    // appended only when no existing menu has it.
                    String key = parser.parseCaption(menu.getMenuxmlcontent());
                    if (!TextUtils.isEmpty(key) && menuMap.get(key) == null) {
                        contentToTxtUpdate(path, "Menu.xml", menu.getMenuxmlcontent(), "menu");
                    }
                    Map<String, VehicleMenu> allMenuMap = parser.parseUpdate(allPath, "Menu.xml", false);
                    String allMenuKey = parser.parseCaption(menu.getMenuxmlcontent());
                    if (!TextUtils.isEmpty(allMenuKey) && allMenuMap.get(allMenuKey) == null) {
                        String menuXml = menu.getMenuxmlcontent();
                        // The All copy inserts the series folder name after the first path="
                        // attribute. For example, path="X" under folder b becomes path="b/X" with
                        // separator /.
                        String head = menuXml.substring(0, menuXml.indexOf("path=\"") + 6);
                        String tail = menuXml.substring(menuXml.indexOf("path=\"") + 6, menuXml.length());
                        String allMenuXml = head + fAll.getName() + File.separator + tail;

                        //保存码头信息
                        contentToTxtUpdate(allPath, "Menu.xml", allMenuXml, "menu");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Versions are stored after every entry, including skipped or failed ones, so the next
        // request sends the new versions.
        mSharedFileUtils.setMenuMasterVersion(downloadMenuBean.getMasterversion());
        mSharedFileUtils.setMenuSecondVersion(downloadMenuBean.getSecondversion());

        //最后通知界面，更新变化
        mView.downloadMenuResult(0, downloadMenuBean);
    }


    /**
     * Compares canonical paths, which resolves .. and symbolic links. The trailing separator stops
     * /menu2 from matching /menu, and the root itself does not count as inside. Any IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(String base, String target) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(target).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 更新码头文件
     * 向指定路径下的文件追加内容，文件不存在时先创建
     */
    private void contentToTxtUpdate(String menuPath, String fileName, String text, String fileType) throws IOException {
        FileInputStream fin = null;
        RandomAccessFile raf = null;
        try {
            File f = new File(menuPath, fileName);

            if (!f.exists()) {
                f.createNewFile();
            }

            // available() gives the byte count that serves as the file length for the seek offsets
            // below.
            fin = new FileInputStream(f);
            int available = fin.available();
            byte[] b = new byte[available];
            fin.read(b);
            raf = new RandomAccessFile(f, "rw");
            if (available > 0) {

                if (fileType.equals("txt")) {
                    // For txt the last byte is overwritten by the CRLF, so a 50-byte file gets the
                    // separator written from offset 49.
                    raf.seek(available - 1);
                } else if (fileType.equals("menu")) {
                    // For menu, a 100-byte file is overwritten from offset 92, replacing its last
                    // 8 bytes: room for the 7-byte </root> plus one, and </root> is written again
                    // after the new text. Files of 7 bytes or fewer keep the pointer at 0 and are
                    // written from the start.
                    if (available > 7) {
                        raf.seek(available - 8);
                    }
                }
                raf.writeBytes("\r\n");
            } else {
                // An empty file gets the text with no leading CRLF.
                raf.seek(0);

            }
            if (fileType.equals("txt")) {
                raf.write(text.getBytes());
            } else if (fileType.equals("menu")) {
                raf.write((text + "</root>").getBytes());
            }

        } catch (Exception e) {
            // Errors inside are printed with the folder path, and only close() can throw
            // IOException out of this method.
            e.printStackTrace();
            System.out.println(menuPath);
        } finally {
            if (raf != null) {
                raf.close();
            }
            if (fin != null) {
                fin.close();

            }
        }

    }


}
