/*
 * Carries one row of food purchase statistics: a food name with three quantities, all held as
 * text. It is filled either by the four-argument constructor or by the no-argument constructor
 * plus setters. The fields are public, so callers may also read and write them directly without
 * the accessors.
 */
package app.Bean.FoodPur;

import java.io.Serializable;

/**
 * 食品采购的临时统计类
 */
public class AppFoodProStaticBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(String waitNum) {
        this.waitNum = waitNum;
    }

    public String getAlreadyNum() {
        return alreadyNum;
    }

    public void setAlreadyNum(String alreadyNum) {
        this.alreadyNum = alreadyNum;
    }


    public String foodName;

    public String totalNum;

    public String waitNum;

    public String alreadyNum;


    /**
     * Stores each argument as given, with no parsing or checks, so null or non-numeric quantities
     * pass through unchanged.
     */
    public AppFoodProStaticBean(String foodName, String totalNum, String waitNum, String alreadyNum) {
        this.foodName = foodName;
        this.totalNum = totalNum;
        this.waitNum = waitNum;
        this.alreadyNum = alreadyNum;
    }

    public AppFoodProStaticBean() {
    }
}
