/*
 * Route table row that links a vds value to a name in the form country_brand. Helpers split and
 * build that name and cut the vds from a VIN string.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

@Table(name = "route")
public class RouteRow {
    public static final String COLUMN_VDS = "vds";
    public static final String COLUMN_NAME = "name";
    public static final String SEPARATOR = "_";

    @Column(name = COLUMN_VDS)
    private String vds;
    @Column(name = COLUMN_NAME)
    private String name;

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry(){
        if(getName()!=null){
            // Unlike RouteInfo, this splits at every separator, so "CHN_BUICK_X" gives "BUICK" as
            // the brand and drops "_X".
            String[] split = getName().split(SEPARATOR);
            if(split!=null && split.length>=1){
                return split[0];
            }
        }
        return null;
    }

    public String getBrand(){
        if(getName()!=null){
            String[] split = getName().split(SEPARATOR);
            if(split!=null && split.length>=2){
                return split[1];
            }
        }
        return null;
    }

    /**
     * Leaves the current name unchanged if either part is null.
     */
    public void setName(String country, String brand){
        if(country!=null && brand!=null){
            name = country + SEPARATOR + brand;
        }
    }

    /**
     * A string of exactly 8 characters is taken whole. A string of 9 to 17 characters gives its
     * first 8. Null, fewer than 8 or more than 17 characters leave vds unchanged.
     */
    public void setVdsFromVin(String vin){
        if(vin!=null && vin.length()==8){
            vds = vin;
        }else if(vin!=null && vin.length()>=8 && vin.length()<=17){
            vds = vin.substring(0, 8);
        }
    }
}
