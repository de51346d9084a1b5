/*
 * Lists the translation tools the home grid can offer, each with a display name, a description, a
 * drawable icon, a flag and a class. MainActivity's grid uses only Camera and Image and reads
 * getName and getImg. Every constant passes null for the class, and Image, Txt, Word and Pdf set
 * the flag true. The setters change the single shared constant, so a change is seen by every later
 * reader in the process.
 */
package com.lin.xhlcameraeng.Activity;

import com.lin.xhlcameraeng.R;

/**
 * 首页工具列表
 */
public enum ToolTypeEnum {

    Image("图片翻译", "选择本地图片进行翻译", R.drawable.tool_photo, true, null),
    Camera("拍照翻译", "打开相机拍照进行翻译", R.drawable.tool_camera, false, null),
    Edit("输入文字翻译", "用户输入文字进行翻译", R.drawable.tool_edit, false, null),
    Txt("翻译txt文件", "翻译本地txt文件（utf-8编码）", R.drawable.tool_txt, true, null),
    Word("翻译word文件", "翻译本地word文件，支持docx、doc", R.drawable.tool_word, true, null),
    Pdf("翻译pdf文件", "翻译本地pdf文件，支持OCR识别", R.drawable.tool_pdf, true, null);


    private String name;
    private String detail;

    private int img;
    private boolean neeChosePng;
    /**
     * Null for every constant, so getCls returns null unless setCls has been called.
     */
    private Class<?> cls;

    private ToolTypeEnum(String name, String detail, int img, boolean neeChosePng, Class<?> cls) {
        this.name = name;
        this.detail = detail;

        this.img = img;
        this.neeChosePng = neeChosePng;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isNeeChosePng() {
        return neeChosePng;
    }

    public void setNeeChosePng(boolean neeChosePng) {
        this.neeChosePng = neeChosePng;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
