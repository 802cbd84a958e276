/*
 * Links one stored receipt path to a stock-out document through fsoid. It holds three public
 * String fields with matching accessors and no checks.
 */
package app.Bean.FoodStockOut;

import java.io.Serializable;

//出库单票据
public class FoodOutLibraryPicBean implements Serializable {

    private static final long serialVersionUID = 1L;

    //票据ID
    public String fsdpid;

    //票据路径
    public String fsdpurl;

    //出库ID
    public String fsoid;

    public String getFsdpid() {
        return fsdpid;
    }

    public void setFsdpid(String fsdpid) {
        this.fsdpid = fsdpid;
    }

    /**
     * The path text is stored exactly as given.
     */
    public String getFsdpurl() {
        return fsdpurl;
    }

    public void setFsdpurl(String fsdpurl) {
        this.fsdpurl = fsdpurl;
    }

    public String getFsoid() {
        return fsoid;
    }

    public void setFsoid(String fsoid) {
        this.fsoid = fsoid;
    }
}
