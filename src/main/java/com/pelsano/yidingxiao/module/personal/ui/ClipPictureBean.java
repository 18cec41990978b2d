/*
 * Serializable holder for a crop request: the source picture path, output width and height, and
 * the two aspect-ratio parts, each set through its own setter.
 */
package com.pelsano.yidingxiao.module.personal.ui;

import java.io.Serializable;

/**
 * A crop request: the source picture, the wanted output size and the aspect ratio.
 */
public class ClipPictureBean implements Serializable {

    private String srcPath;
    /**
     * Output size and aspect parts stay 0 until their setters are called.
     */
    private int outputX;
    private int outputY;
    private int aspectX;
    private int aspectY;

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }
}
