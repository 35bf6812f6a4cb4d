/*
 * Holds the settings for one image-to-PDF job as plain mutable fields. Callers fill it through the
 * setters, and the PDF builder reads the image list, page colour, owner password and output name
 * back through the getters.
 */
package com.calbedor.mobileprinter.pdfconverter.model;

import java.util.ArrayList;

/**
 * What CreatePdf makes: the images (paths or URLs, one page each, in order), the page colour, the
 * owner password and the output name.
 */
public class ImageToPDFOptions {
    /**
     * Starts as an empty list, so getImageId returns null only after setImageId(null). The list
     * itself is handed out, not a copy, so a caller that edits it edits these options.
     */
    private ArrayList<String> imageId = new ArrayList<>();
    private String imageScaleType;
    private String pageNumStyle;
    private String masterPwd;
    /**
     * Stays 0 until setPageColor is called.
     */
    private int pageColor;
    private String outFileName;

    public ArrayList<String> getImageId() {
        return imageId;
    }

    public void setImageId(ArrayList<String> imageId) {
        this.imageId = imageId;
    }

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setPageNumStyle(String pageNumStyle) {
        this.pageNumStyle = pageNumStyle;
    }

    public String getMasterPwd() {
        return masterPwd;
    }

    public void setMasterPwd(String masterPwd) {
        this.masterPwd = masterPwd;
    }

    public int getPageColor() {
        return pageColor;
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
    }

    public String getOutFileName() {
        return outFileName;
    }

    public void setOutFileName(String outFileName) {
        this.outFileName = outFileName;
    }
}
