/*
 * Renders a list view into a PDF, one image per page, on a background thread. run calls creatPdf,
 * which opens an iText Document with a first page 1836 wide and 600 high. It then draws the
 * optional header view from IPdfCreatView into a bitmap on that first page and switches later
 * pages to 1836 by 1600. Next it pulls item bitmaps from the inherited ListViewDealSave methods
 * until itemSum reaches the item total. Each bitmap is JPEG-compressed into one shared buffer and
 * added on a new page, and mPdfCreatView.finish is called both on success and after each caught
 * exception, so the caller can always hide its progress display.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.jallalor.mds.sdk.datasave.views.IPdfCreatView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 将列表视图逐项转成图片并写入PDF文件
 */
public class PdfCreatViewPresenter extends ListViewDealSave implements Runnable {

    private IPdfCreatView mPdfCreatView;//提供接口给外部进行轻量级数据填充
    private String pdfPath = "";//存放的路径
    private String pdfName = "";//存放的名字

    public PdfCreatViewPresenter(IPdfCreatView mIPdfCreatView, String path, String name) {
        this.mPdfCreatView = mIPdfCreatView;
        this.pdfPath = path;
        this.pdfName = name;
    }

    /**
     * 创建PDF的路径
     *
     * @param path
     * @param name
     */
    private void creatPdf(String path, String name) {
        // Resets the inherited counter; nothing in this class raises it again, so the loop below
        // ends only when getWholeListViewItemsToBitmap moves itemSum up to sum.
        itemSum = 0;
        /**
         * 获取列表的总条目数
         */
        int sum = getWholeListViewItemsSum();
        int width = 1836;
        // The first page is only 600 high because it holds the header image.
        Document document = new Document(new Rectangle(0, 0, width, 600));
        try {
            // This stream is flushed but never closed, and on an exception neither the document
            // nor the stream is closed.
            FileOutputStream file = new FileOutputStream(new File(path + File.separator + name));
            PdfWriter.getInstance(document, file);
            document.open();
            /**
             * 图片初始化占位
             */
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The header is written before the page size changes, so it keeps the 600 high first
            // page; setPageSize only applies to pages opened afterwards by newPage.
            creatHeaderBitmap(document, os);//是否需要头部，由外部接口进行自定义填充
            document.setPageSize(new Rectangle(0, 0, width, 1600));
            while (itemSum < sum) {
                // Asks for all remaining items starting at itemSum; the method may return fewer,
                // in which case the loop asks again.
                List<Bitmap> list = getWholeListViewItemsToBitmap(itemSum, sum - itemSum);
                for (int i = 0; i < list.size(); i++) {
                    Bitmap bitmap = list.get(i);
                    //创建
                    creat(document, os, bitmap);
                }
                list.clear();
            }
            os.close();

            document.close();
            file.flush();
            /**
             * 通知Fragment关闭进度显示
             */
            mPdfCreatView.finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mPdfCreatView.finish();
        } catch (DocumentException e) {
            e.printStackTrace();
            mPdfCreatView.finish();
        } catch (IOException e) {
            e.printStackTrace();
            mPdfCreatView.finish();
        }

    }

    /**
     * 增加头部视图内容
     */
    private void creatHeaderBitmap(Document document, ByteArrayOutputStream os) {
        View v = mPdfCreatView.addHeaderView();
        if (null == v) return; //头部没有的话就直接返回
        //将一个View转成图片
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        bitmap.getByteCount();
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        //==== 进行创建
        creat(document, os, bitmap);
        bitmap.recycle();
    }

    /**
     * 往Document对象中插入图片
     */
    private void creat(Document document, ByteArrayOutputStream os, Bitmap bitmap) {
        try {
            // Emptying the shared buffer first keeps the previous image's bytes out of this one.
            os.reset();
            document.newPage();
            int k = 80;
            // Encodes at JPEG quality 80 before iText reads the bytes back as an image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, k, os);
            Image image = Image.getInstance(os.toByteArray());
            image.setAlignment(Image.MIDDLE);
            document.add(image);
            // The bitmap is recycled once encoded, so callers must not draw from it afterwards.
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private Font setChineseFont() {
        BaseFont bfChinese;
        try {
            // Uses the iText Asian font STSong-Light with UniGB-UCS2-H encoding, not embedded in
            // the PDF, at 12 points; returns null if the font can't be created.
            bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);//使用自带字体库字体
            Font fontChinese = new Font(bfChinese, 12.0f, Font.NORMAL);
            return fontChinese;

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void run() {
        creatPdf(pdfPath, pdfName);
    }

    /**
     * 获取Pdf打印的宽度
     */
    public int getPdfWidth() {
        // Matches the page width hard-coded in creatPdf.
        return 1836;
    }
}
