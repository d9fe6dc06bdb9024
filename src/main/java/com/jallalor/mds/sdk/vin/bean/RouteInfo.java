/*
 * Database row in RouteVersion, keyed by a name in the form country_brand and holding a version.
 * It splits the name into country and brand and builds the route update request URL from the two
 * parts.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.common.Config;

@Table(name = "RouteVersion")
public class RouteInfo {
    public static final String SEPARATOR = "_";
    @Column(name = "name", isId = true, autoGen = false)
    private String name;//目录名称

    @Column(name = "version")
    private String version;//版本号


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBrand(){
        if(name!=null){
            // The limit of 2 splits only at the first separator, so "CHN_BUICK_X" gives the brand
            // "BUICK_X". A name with no separator gives a null brand.
            String[] split = name.split(SEPARATOR, 2);
            if(split!=null && split.length>=2){
                return split[1];
            }
        }
        return null;
    }

    public String getCountry(){
        if(name!=null){
            String[] split = name.split(SEPARATOR, 2);
            // A name with no separator is returned whole as the country.
            if(split!=null && split.length>=1){
                return split[0];
            }
        }
        return null;
    }

    public String getUrl(){
        // Puts the same method, target and version into a query string that VinService.routeUpdate
        // sends as map parameters. A null country or brand appears as "null".
        return String.format("%s?method=%s&target=%s&version=%s", Config.PLATFORM_URL, "ds.resource.route.update", String.format("%s_%s", getCountry(), getBrand()), getVersion());
    }
}
