/*
 * Same layout as Mapping, except that mapping is an array of KeyMap codes, four entries long and
 * all KeyMap_N by default, and the class does not implement Serializable.
 */
package com.sybevex.advance.mode.mapping;

import android.graphics.Point;

import com.sybevex.advance.view.mapping.MappingDirectionView;
import com.sybevex.advance.view.mapping.MappingImageView;

public class Mapping1{
    public Point point1 = new Point();
    public Point point2 = new Point();
    public Point point3 = new Point();
    public Point point4 = new Point();
    public Point point5 = new Point();
    public Point keyButtonPoint = new Point();
    public MappingButtonDirection buttonDirection = MappingButtonDirection.MappingButtonDirection_Left;
    public int type = KeyMap.KeyMap_N;
    private int typeImage = type;
    /**
     * Each new instance gets its own four-element array. The full constructor replaces it with the
     * caller's array, whatever its length, without copying.
     */
    public int[] mapping = new int[]{KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
    private int[] mappingImage = mapping;
    public  MappingImageView typeButton;
    public  MappingImageView mappingButton;
    public MappingDirectionView mappingDirectionView;
    public boolean isActivity = true;
    public boolean isHighlight = false;
    public boolean isFocus = false;


    public Mapping1(){

    }

    public Mapping1(Point point1, Point point2, Point point3, Point point4, Point point5, Point keyButtonPoint,
                   MappingButtonDirection buttonDirection, int typeImage, int[] mappingImage) {
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.point4 = point4;
        this.point5 = point5;
        this.keyButtonPoint = keyButtonPoint;
        this.buttonDirection = buttonDirection;
        this.type = typeImage;
        this.mapping = mappingImage;
    }

    public int getTypeImage() {
        return type;
    }

    /**
     * Returns the stored array itself, so writing an element through the result changes this
     * entry's mapping. That array is the same object the caller passed to the constructor.
     */
    public int[] getMappingImage() {
        return mapping;
    }
}
