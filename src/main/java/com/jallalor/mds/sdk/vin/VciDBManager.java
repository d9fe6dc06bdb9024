/*
 * Keeps activation paths in SQLCipher databases under a root folder in the project path: one
 * database per country and brand, and a shared route database. Lookups open a database through
 * DBUtils, select rows by VIN prefix, model number, scope or system code, tag them with country
 * and brand, and close it; exceptions are printed, leaving an empty or null result. The route
 * database maps a VIN prefix to the country/brand databases that getVciPaths(String) then
 * searches. updateDB installs a new per-brand database from a source folder, merges its route and
 * menu tables, then stores the RouteInfo. Route access and writes lock the class object; per-brand
 * reads do not.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.dbutils.ex.DbException;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.FunctionPathFromId;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenu;
import com.jallalor.mds.sdk.vin.bean.RouteRow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * All members are static, and no database handle is kept between calls; each method opens and
 * closes its own.
 */
public class VciDBManager {
    /**
     * File name of each per-country/brand activation database, placed in getVciDBDir; updateDB
     * also expects a file of this name in its source folder.
     */
    public final static String DB_ACTIVE_NAME = "activepath.db";
    /**
     * File name of the shared route database, directly under the root folder and also inside
     * updateDB's source folder.
     */
    public final static String DB_ROUTE_NAME = "route.db";
    public final static String TABLE_ACTIVE = "activepath";
    /**
     * Route table that mergeRoute copies from the attached source database.
     */
    public final static String TABLE_ROUTE = "route";
    public final static String TABLE_MODEL_CAPTION = "caption";
    /**
     * Menu table that mergeRouteMenu copies from the attached source database.
     */
    public final static String TABLE_ROUTE_MENU = "menu";
    /**
     * Folder under WorkPath.mProjectPath that holds route.db and the country/brand subfolders.
     */
    public final static String ROOT_DIR_NAME = "VCIPATH";

    //子功能id
    public final static String TABLE_SYSTEM_ID = "systemId";

    // 获得数据库存放的跟文件夹
    public static String getRootDir() {
        // No separator is inserted before ROOT_DIR_NAME, so mProjectPath must end with one:
        // "/data/p/" gives "/data/p/VCIPATH/". The path is printed on every call.
        String dir = WorkPath.mProjectPath + ROOT_DIR_NAME + File.separator;
        System.out.println("###getRootDir:" + dir);
        return dir;
    }

    public static String getRouteDBPath() {
        return getRootDir() + DB_ROUTE_NAME;
    }

    public static DbManager getRouteDB() {
        // Each call opens a new manager; every caller here closes it when done.
        return DBUtils.getManager(getRouteDBPath(), getPwd());
    }

    public static DbManager getVciDB(String country, String brand) {
        return DBUtils.getManager(getVciDBPath(country, brand), getPwd());
    }

    // 获得数据库文件存放的文件夹
    public static String getVciDBDir(String country, String brand) {
        // Example: country "CN" and brand "X" give <root>CN/X/; the trailing separator lets a file
        // name be appended directly.
        String dir = getRootDir() + country + File.separator + brand + File.separator;
        return dir;
    }

    public static String getVciDBPath(String country, String brand) {
        return getVciDBDir(country, brand) + DB_ACTIVE_NAME;
    }

    /**
     * 查询出车架号符合结果的激活版本的车型ID
     *
     * @param Vin
     * @return
     */
    public static List<ActivateFunctionPath> getVciPaths(String Vin, String country, String brand) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        // A null VIN, or one shorter than ten characters, skips the lookup and returns an empty
        // list; the first eight characters form the vds key.
        if (null != Vin && Vin.length() >= 10) {
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    String vds = Vin.substring(0, 8);
                    // Date text taken from the VIN by VinParser; when it is null, neither loop
                    // adds a row.
                    String prDate = VinParser.getCarProductionDateSub(Vin);
                    List<ActivateFunctionPath> rows = db.selector(ActivateFunctionPath.class)
                            .where("vds", "=", vds).findAll();
                    if (null != rows) {
                        for (ActivateFunctionPath en : rows) {
                            // Each row's scope is used as a whole-string regular expression on the
                            // date, e.g. scope "201[5-9]" matches "2017" but not "2020".
                            if (prDate != null && prDate.matches(en.getScope())) {
                                en.setCountry(country);
                                en.setBrand(brand);
                                list.add(en);
                            }
                        }
                        // Fallback when nothing matched: retry with the date plus one. A leading
                        // zero is lost, so "09" becomes "10" but "07" becomes "8". Non-numeric
                        // text throws NumberFormatException, which these catches do not handle.
                        if (null != prDate && 0 == list.size()) {
                            //用下一个年份再查一次
                            int prDateInt = Integer.valueOf(prDate);
                            prDateInt += 1;
                            String nextPrDate = String.valueOf(prDateInt);
                            for (ActivateFunctionPath en : rows) {
                                if (nextPrDate.matches(en.getScope())) {
                                    en.setCountry(country);
                                    en.setBrand(brand);
                                    list.add(en);
                                }
                            }
                        }
                    }
                    //用过关闭
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据输入的模块ID获取模块路径 “,”
     *
     * @param id      模块id
     * @param country 国家名
     * @param brand   品牌名
     * @return
     */
    public static List<ActivateFunctionPath> getVciPathsLikeID(String id, String country, String brand) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        if (null != id) {
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    // LIKE with % on both sides finds every code containing id, so "12" matches
                    // "123" and "A12"; a % or _ inside id also acts as a wildcard.
                    List<FunctionPathFromId> rows = db.selector(FunctionPathFromId.class)
                            .where("systemCode", "like", "%" + id + "%").findAll();
                    if (null != rows && rows.size() > 0) {
                        for (FunctionPathFromId en : rows) {
                            // Each FunctionPathFromId row is turned into an ActivateFunctionPath:
                            // its system name becomes the caption, its VCI path the action path,
                            // and country and brand are added.
                            ActivateFunctionPath activateFunition = new ActivateFunctionPath();
                            activateFunition.setCaption(en.getSystemName());
                            activateFunition.setActionPath(en.getVciPath());
                            activateFunition.setCountry(country);
                            activateFunition.setBrand(brand);
                            list.add(activateFunition);
                        }
                    }
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    public static List<ActivateFunctionPath> getVciPathsByID(String id, String country, String brand) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        if (null != id) {
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    // Each comma-separated id is queried as an exact code, e.g. "A1,B2" runs two
                    // queries. Results follow the list's order, a repeated id adds its rows again,
                    // and spaces are kept, so "A1, B2" looks up " B2".
                    List<String> itemIds = Arrays.asList(id.split(","));
                    for (String itemId : itemIds) {
                        List<FunctionPathFromId> rows = db.selector(FunctionPathFromId.class)
                                .where("systemCode", "=", itemId).findAll();
                        if (null != rows && rows.size() > 0) {
                            for (FunctionPathFromId en : rows) {
                                ActivateFunctionPath activateFunition = new ActivateFunctionPath();
                                activateFunition.setCaption(en.getSystemName());
                                activateFunition.setActionPath(en.getVciPath());
                                activateFunition.setCountry(country);
                                activateFunition.setBrand(brand);
                                list.add(activateFunition);
                            }
                        }
                    }
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据车型ID和车架号获取有vin码不同的path
     *
     * @param
     * @param modelInfo
     * @return
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNum(ModelCaptionInfo modelInfo) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        // modelInfo itself must not be null, because it is read before any check.
        if (null != modelInfo.getModelNum() && null != modelInfo.getCountry() &&
                null != modelInfo.getBrand()) {
            try {
                DbManager db = getVciDB(modelInfo.getCountry(), modelInfo.getBrand());
                if (null != db) {
                    // A row must match vds, scope and model number together; only model number,
                    // country and brand were null-checked above.
                    List<ActivateFunctionPath> rows = db.selector(ActivateFunctionPath.class)
                            .where(WhereBuilder.b("vds", "=", modelInfo.getVds())
                                    .and("scope", "=", modelInfo.getScope())
                                    .and("model_num", "=", modelInfo.getModelNum())).findAll();
                    if (null != rows && rows.size() > 0) {
                        for (ActivateFunctionPath en : rows) {
                            en.setCountry(modelInfo.getCountry());
                            en.setBrand(modelInfo.getBrand());
                            list.add(en);
                        }
                    }
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * 根据车型ID和车架号获取有vin码不同的path
     *
     * @param
     * @param vin, modelId
     * @return
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNum(String vin, String modelId, String country, String brand) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        if (null != vin && null != modelId && null != country && null != brand) {
            // Precondition: vin has at least eight characters, because substring runs before the
            // try and would throw there.
            String vds = vin.substring(0, 8);
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    // findAll's result replaces the empty default list, and unlike the other
                    // lookups the rows are not tagged with country or brand.
                    list = db.selector(ActivateFunctionPath.class)
                            .where(WhereBuilder.b("vds", "=", vds)).and("model_num", "=", modelId).findAll();
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return list;
    }


    /**
     * 根据车型ID和车架号获取无vin码不同的path
     *
     * @param
     * @param modelId
     * @return
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumNoVin(String modelId, String country, String brand) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        if (null != modelId && null != country && null != brand) {
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    // Matches on model number alone, so rows for every vds and scope of that model
                    // come back, untagged as in the VIN overload.
                    list = db.selector(ActivateFunctionPath.class)
                            .where(WhereBuilder.b("model_num", "=", modelId)).findAll();
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 根据车型ID,车架号和scope，获取有vin码和scope与车型中最后几位车架号查询数据库的年份scope一致的path
     *
     * @param vin, modelId，scope
     * @return
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumAndScope(String vin, String modelId, String scope, String country, String brand) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        if (null != vin && null != modelId && null != scope && null != country && null != brand) {
            try {
                // A vin shorter than eight characters makes substring throw
                // StringIndexOutOfBoundsException, which neither catch below handles.
                String vds = vin.substring(0, 8);
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    // vds, model number and scope must all match exactly; matching rows are tagged
                    // with country and brand before they are returned.
                    List<ActivateFunctionPath> rows = db.selector(ActivateFunctionPath.class)
                            .where(WhereBuilder.b("vds", "=", vds).and("model_num", "=", modelId))
                            .and("scope", "=", scope).findAll();
                    if (null != rows && rows.size() > 0) {
                        for (ActivateFunctionPath en : rows) {
                            en.setCountry(country);
                            en.setBrand(brand);
                            list.add(en);
                        }
                    }
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据车型ID和车架号获取无vin码和scope不同的path
     *
     * @param modelId, scope
     * @return
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumAndScopeNoVin(String modelId, String scope, String country, String brand) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        // Activation logos already taken, used to keep only the first row for each logo.
        List<String> itemIds = new ArrayList<>();
        if (null != modelId && null != scope && null != country && null != brand) {
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    List<ActivateFunctionPath> rows = db.selector(ActivateFunctionPath.class)
                            .where(WhereBuilder.b("model_num", "=", modelId))
                            .and("scope", "=", scope).findAll();
                    if (null != rows && rows.size() > 0) {
                        for (ActivateFunctionPath en : rows) {
                            // Deduplicates by activation logo in query order, e.g. rows with logos
                            // A, B, A give two entries; the first row with a null logo is kept and
                            // later null-logo rows are skipped.
                            if (!itemIds.contains(en.getActivateLogo())) {
                                en.setCountry(country);
                                en.setBrand(brand);
                                list.add(en);
                                itemIds.add(en.getActivateLogo());
                            }
                        }
                    }
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据车型id获取车型信息
     *
     * @param modelNum
     * @param country
     * @param brand
     * @return
     */
    public static ModelCaptionInfo getCaptionPathsModelNum(String modelNum, String country, String brand) {
        // A blank ModelCaptionInfo is returned when modelNum is null or no database opens;
        // otherwise findFirst's result replaces it, so a null from findFirst is what the caller
        // gets.
        ModelCaptionInfo modelCaptionInfo = new ModelCaptionInfo();
        if (null != modelNum) {
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    modelCaptionInfo = db.selector(ModelCaptionInfo.class).where("modelNum", "=", modelNum).findFirst();
                    if (null != modelCaptionInfo) {
                        modelCaptionInfo.setCountry(country);
                        modelCaptionInfo.setBrand(brand);
                    }

                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return modelCaptionInfo;
    }

    /**
     * 查询所有车型id
     *
     * @return
     */
    public static List<ModelCaptionInfo> getVehicleAllModelList(String country, String brand) {
        // Stays null when the database cannot be opened or the query throws, so callers must check
        // for null rather than for an empty list.
        List<ModelCaptionInfo> modelCaptionInfos = null;
        try {
            DbManager db = getVciDB(country, brand);
            if (null != db) {
                modelCaptionInfos = db.selector(ModelCaptionInfo.class).findAll();
                if (null != modelCaptionInfos && modelCaptionInfos.size() > 0) {
                    for (ModelCaptionInfo modelCaptionInfo : modelCaptionInfos) {
                        modelCaptionInfo.setCountry(country);
                        modelCaptionInfo.setBrand(brand);
                    }
                }
                db.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return modelCaptionInfos;
    }


    /**
     * 查询该车架号下的所有激活版本车型ID
     *
     * @param Vin
     * @return
     */
    public static List<ActivateFunctionPath> getVciPaths(String Vin) {
        // Holds the class lock while reading routes and each per-brand database, so the
        // synchronized writers, such as saveRouteRow and mergeRouteDB, cannot run in between.
        synchronized (VciDBManager.class) {
            List<ActivateFunctionPath> list = new ArrayList<>();
            try {
                if (null != Vin && Vin.length() >= 10) {
                    DbManager db = getRouteDB();
                    if (null != db) {
                        String vds = Vin.substring(0, 8);
                        // Each route row with this VIN's first eight characters names one
                        // country/brand database to search; results are joined in row order, and a
                        // repeated route row repeats its paths.
                        List<RouteRow> routeData = db.selector(RouteRow.class).where("vds", "=", vds).findAll();
                        if (null != routeData) {
                            for (RouteRow routeRow : routeData) {
                                // The per-brand database is opened and closed while the route
                                // database stays open.
                                List<ActivateFunctionPath> activatePaths = getVciPaths(Vin, routeRow.getCountry(), routeRow.getBrand());
                                if (null != activatePaths) {
                                    list.addAll(activatePaths);
                                }
                            }
                        }
                        db.close();
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    public static boolean saveVciPaths(String country, String brand, List<ActivateFunctionPath> pathModels) {
        boolean ret = false;
        // Null arguments or an empty list return false before any database is opened.
        if (null == country || null == brand || null == pathModels || pathModels.size() == 0) {
            return false;
        }
        synchronized (VciDBManager.class) {
            try {
                DbManager db = getVciDB(country, brand);
                if (null != db) {
                    db.save(pathModels);
                }
                if (null != db) {
                    db.close();
                }
                // ret becomes true whenever no exception was thrown, including when getVciDB
                // returned null and nothing was saved.
                ret = true;
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

    public static List<RouteInfo> getRouteInfos() {
        synchronized (VciDBManager.class) {
            List<RouteInfo> routeInfos = null;
            try {
                DbManager db = getRouteDB();
                if (null != db) {
                    // Reads every RouteInfo row; the method returns null if the route database
                    // cannot be read.
                    routeInfos = db.selector(RouteInfo.class).findAll();
                }
                db.close();
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return routeInfos;
        }
    }

    public static List<RouteMenu> getRouteMenus() {
        synchronized (VciDBManager.class) {
            List<RouteMenu> routeMenus = null;
            try {
                DbManager db = getRouteDB();
                if (null != db) {
                    // Reads every RouteMenu row, the table that mergeRouteMenu fills; null is
                    // returned on a read failure.
                    routeMenus = db.selector(RouteMenu.class).findAll();
                }
                db.close();
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return routeMenus;
        }
    }

    public static RouteRow checkContainsVin(String vin) {
        // Only the first eight characters are compared, so eight are enough here, while
        // getVciPaths needs at least ten.
        if (null == vin || vin.length() < 8) {
            return null;
        }
        String vds = vin.substring(0, 8);
        synchronized (VciDBManager.class) {
            RouteRow routeRow = null;
            try {
                DbManager db = getRouteDB();
                if (null != db) {
                    // findFirst returns a single row, so when several country/brand rows share a
                    // vds, only one of them is reported.
                    routeRow = db.selector(RouteRow.class).where("vds", "=", vds).findFirst();
                }
                if (null != db) {
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return routeRow;
        }
    }

    public static void saveRouteInfos(List<RouteInfo> routeInfos) {
        synchronized (VciDBManager.class) {
            try {
                DbManager db = getRouteDB();
                if (null != db) {
                    // The whole RouteInfo table is cleared first, so the given list replaces every
                    // stored route info.
                    db.delete(RouteInfo.class);
                    db.saveOrUpdate(routeInfos);
                    db.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveRouteInfo(RouteInfo routeInfo) {
        synchronized (VciDBManager.class) {
            try {
                DbManager db = getRouteDB();
                if (null != db) {
                    // Unlike saveRouteInfos, no rows are deleted first, so the other stored route
                    // infos remain.
                    db.saveOrUpdate(routeInfo);
                }
                db.close();
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one route row and returns true unless opening, saving or closing throws.
     */
    public static boolean saveRouteRow(RouteRow routeRow) {
        boolean ret = false;
        synchronized (VciDBManager.class) {
            try {
                DbManager db = getRouteDB();
                if (null != db) {
                    db.save(routeRow);
                }
                if (null != db) {
                    db.close();
                }
                ret = true;
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

    /**
     * 更新数据库
     *
     * @param routeInfo
     * @param dbSourceDir
     * @return
     */
    public static boolean updateDB(RouteInfo routeInfo, String dbSourceDir) {
        // The whole update runs under the class lock; mergeRouteDB and saveRouteInfo take the same
        // monitor again, which Java's reentrant locking allows.
        synchronized (VciDBManager.class) {
            try {
                String country = routeInfo.getCountry();
                String brand = routeInfo.getBrand();
                // dbSourceDir must end with a separator because file names are appended directly:
                // "/tmp/up/" gives "/tmp/up/route.db".
                String routeDBSourcePath = dbSourceDir + DB_ROUTE_NAME;
                String activePathDBSourcePath = dbSourceDir + DB_ACTIVE_NAME;
                // The source database is copied to a temporary file beside the target first, and a
                // failed copy returns before the current activepath.db is touched.
                String newDBPathEn = VciDBManager.getVciDBDir(country, brand) + "activepath-en.db";
                boolean ret = DBUtils.copyDataBase(activePathDBSourcePath, "", newDBPathEn, getPwd());
                String desDBPath = VciDBManager.getVciDBPath(country, brand);
                if (!ret) {
                    return false;
                }
                // The old database is deleted and the copy renamed onto its path only after the
                // copy succeeded.
                FileUtils.deleteFile(desDBPath);
                FileUtils.renameTo(newDBPathEn, desDBPath);
                // If the route merge fails, the new activation database has already replaced the
                // old one; false is returned and routeInfo is not saved.
                if (!mergeRouteDB(country, brand, routeDBSourcePath)) {
                    return false;
                }
                saveRouteInfo(routeInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * 合并Db
     *
     * @param country
     * @param brand
     * @param routeDBSourcePath
     * @return
     */
    public static boolean mergeRouteDB(String country, String brand, String routeDBSourcePath) {
        boolean ret = false;
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = VciDBManager.getRouteDB();
                // The raw SQLCipher database behind the manager is needed to attach a second file
                // and run SQL across both databases.
                SQLiteDatabase database = dbManager.getDatabase();
                // Attaches the source route file under the alias sourceLib, which mergeRoute and
                // mergeRouteMenu read from; single quotes in the path are doubled so it stays one
                // SQL literal.
                database.execSQL(String.format("attach '%s' as sourceLib key '';", escapeSql(routeDBSourcePath)));
                database.beginTransaction();
                // mergeRouteMenu's result is ignored, so only mergeRoute decides the commit: a
                // menu failure alone does not roll anything back.
                mergeRouteMenu(database, country, brand);
                ret = mergeRoute(database, country, brand);
                // The transaction is committed only when mergeRoute succeeded; otherwise it is
                // rolled back and the old rows stay.
                if (ret) {
                    database.setTransactionSuccessful();
                }
                database.endTransaction();
                // Detach must come after endTransaction, because SQLite does not allow a database
                // to be detached inside an open transaction.
                database.execSQL("Detach 'sourceLib';");
                database.close();
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            } finally {
                // The manager is closed on every path, including after an exception thrown midway
                // through the merge.
                if (null != dbManager) {
                    try {
                        dbManager.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return ret;
        }
    }

    public static boolean mergeRoute(SQLiteDatabase database, String country, String brand) {
        try {
            // With an existing table, only rows whose name is country_brand are deleted, e.g. "CN"
            // and "X" delete name 'CN_X', then every source row is appended; select * needs the
            // two tables' columns in the same order. Without the table, a copy of the source table
            // is created.
            if (DBUtils.isTableExist(database, TABLE_ROUTE)) {
                //删除旧数据
                database.execSQL(String.format("delete from %s where %s='%s_%s';", TABLE_ROUTE,
                        "name", escapeSql(country), escapeSql(brand)));
                //插入新数据
                database.execSQL(String.format("insert into %s select * from sourceLib.%s ;", TABLE_ROUTE,
                        TABLE_ROUTE));
            } else {
                //插入数据
                database.execSQL(String.format("CREATE TABLE if not exists '%s' AS SELECT * FROM sourceLib.'%s'",
                        TABLE_ROUTE, TABLE_ROUTE));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // False makes mergeRouteDB skip setTransactionSuccessful, so the delete and insert are
            // rolled back.
            return false;
        }
        return true;
    }

    private static boolean mergeRouteMenu(SQLiteDatabase database, String country, String brand) {
        try {
            // Menu rows are removed by matching znCountry and znBrand separately, not by a
            // combined name as in mergeRoute, and then the whole source menu table is appended.
            if (DBUtils.isTableExist(database, TABLE_ROUTE_MENU)) {
                //删除旧数据
                database.execSQL(String.format("delete from %s where %s='%s' and %s='%s';", TABLE_ROUTE_MENU,
                        "znCountry", escapeSql(country),
                        "znBrand", escapeSql(brand)));
                //插入新数据
                database.execSQL(String.format("insert into %s select * from sourceLib.%s ;", TABLE_ROUTE_MENU,
                        TABLE_ROUTE_MENU));
            } else {
                //插入数据
                database.execSQL(String.format("CREATE TABLE if not exists '%s' AS SELECT * FROM sourceLib.'%s'",
                        TABLE_ROUTE_MENU, TABLE_ROUTE_MENU));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // mergeRouteDB ignores this result, so a menu failure still lets the route changes
            // commit.
            return false;
        }
        return true;
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Doubling single quotes keeps a value inside one quoted SQL literal, e.g. it's becomes
        // it''s; a null value is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Password used for every database this class opens, and as the target password of the copy in
     * updateDB.
     */
    public static String getPwd() {
        String pwd = "";
        return pwd;
    }
}
