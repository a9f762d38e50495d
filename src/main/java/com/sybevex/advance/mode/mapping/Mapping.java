/*
 * Holds one on-screen mapping entry in public fields: five Points and a key button point, a facing
 * direction, two KeyMap codes in type and mapping, the views drawn for it, and three boolean
 * flags.
 */
package com.sybevex.advance.mode.mapping;

import android.graphics.Point;

import com.sybevex.advance.view.mapping.MappingDirectionView;
import com.sybevex.advance.view.mapping.MappingImageView;

import java.io.Serializable;

public class Mapping implements Serializable {
    public Point point1 = new Point();
    public Point point2 = new Point();
    public Point point3 = new Point();
    public Point point4 = new Point();
    public Point point5 = new Point();
    public Point keyButtonPoint = new Point();
    public MappingButtonDirection buttonDirection = MappingButtonDirection.MappingButtonDirection_Left;
    public int type = KeyMap.KeyMap_N;
    private int typeImage = type;
    public int mapping = KeyMap.KeyMap_N;
    private int mappingImage = mapping;
    public  MappingImageView typeButton;
    public  MappingImageView mappingButton;
    public MappingDirectionView mappingDirectionView;
    public boolean isActivity = true;
    public boolean isHighlight = false;
    public boolean isFocus = false;


    public Mapping(){

    }

    /**
     * Stores each Point argument by reference, so later changes to a caller's Point show up here.
     * The typeImage and mappingImage arguments go into type and mapping.
     */
    public Mapping(Point point1, Point point2, Point point3, Point point4, Point point5, Point keyButtonPoint,
                   MappingButtonDirection buttonDirection, int typeImage, int mappingImage) {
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

    /**
     * Returns the current type, so the result reflects any later write to that public field.
     */
    public int getTypeImage() {
        return type;
    }

    /**
     * Likewise reads the public mapping field at call time.
     */
    public int getMappingImage() {
        return mapping;
    }
}
