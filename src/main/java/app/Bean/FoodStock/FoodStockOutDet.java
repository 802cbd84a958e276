/*
 * Holds one outbound stock detail line for the app: the outbound date, the district, the food name
 * and a standard quantity, all as text. It can be built empty and filled through setters or public
 * fields, or built at once by the four-argument constructor, which stores each value unchanged.
 */
package app.Bean.FoodStock;

import java.io.Serializable;

/**
 * APP 出库信息 实体类
 */
public class FoodStockOutDet  implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 出库日期 快递到达时间
     */
    public String fsotime;

    /**
     * 出库片区
     */
    public String fsolyr;

    /**
     * 食品名称
     */
    public String fsotype_name;

    /**
     * 标准数量
     */
    public String fsdnum;


    public String getFsotime() {
        return fsotime;
    }

    public void setFsotime(String fsotime) {
        this.fsotime = fsotime;
    }

    public String getFsolyr() {
        return fsolyr;
    }

    public void setFsolyr(String fsolyr) {
        this.fsolyr = fsolyr;
    }

    /**
     * The underscore in fsotype_name carries into the accessor names getFsotype_name and
     * setFsotype_name, so JavaBeans introspection reports the property as fsotype_name.
     */
    public String getFsotype_name() {
        return fsotype_name;
    }

    public void setFsotype_name(String fsotype_name) {
        this.fsotype_name = fsotype_name;
    }

    public String getFsdnum() {
        return fsdnum;
    }

    public void setFsdnum(String fsdnum) {
        this.fsdnum = fsdnum;
    }

    public FoodStockOutDet() {
    }

    public FoodStockOutDet(String fsotime, String fsolyr, String fsotype_name, String fsdnum) {
        this.fsotime = fsotime;
        this.fsolyr = fsolyr;
        this.fsotype_name = fsotype_name;
        this.fsdnum = fsdnum;
    }
}
