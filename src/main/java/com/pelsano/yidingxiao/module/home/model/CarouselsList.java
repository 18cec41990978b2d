/*
 * Wraps a list of carousel entries in a single field named items.
 */
package com.pelsano.yidingxiao.module.home.model;

import java.util.ArrayList;

public class CarouselsList {

    public ArrayList<CarouselsModel> items;
}
