/*
 * Converts technician grades between three forms: the code stored in data, a full description for
 * display and a shorter label for filters. Each lookup scans the constants in order. GRADE_0
 * stands for all grades and is the fallback for every miss except in gradeToEum.
 */
package com.jallalor.bid.helper;

/**
 * 技师等级转换，方便页面显示
 */


public enum  TechnianGrade {
    GRADE_0("","全部等级","全部等级"),GRADE_1("0","初级汽车维修工","初级"),GRADE_2("1","中级汽车维修工","中级"),
    GRADE_3("2","高级汽车维修工","高级"),GRADE_4("3","汽修维修技师","技师"),GRADE_5("4","高级汽修维修技师","高级技师"),;
    //实际数据中保存的值
    private String grade;
    //解析之后显示的内容
    private String gradeDesc;
    //短的描述，筛选条件上可能不需要显示那么多行内容
    private String  shortDesc;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }


    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * The code parameter becomes the value getGrade returns and the one the lookups compare
     * against.
     */
    TechnianGrade(String code, String desc,String shortDesc) {
        this.grade = code;
        this.gradeDesc = desc;
        this.shortDesc = shortDesc;
    }

    /**
     * 从数据中取到等级的code，转换成便于展示的枚举
     * @param grade 从数据库中取到的等级值  code
     * @return 转换之后的 枚举
     */
    public TechnianGrade gradeToEum(String grade){
        // A null or unmatched grade returns GRADE_1, the lowest named grade, unlike the other
        // lookups, which fall back to GRADE_0.
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if(TechnianGrade.values()[i].getGrade().equals(grade))
                return TechnianGrade.values()[i];
        }
        return GRADE_1;
    }

    /**
     *  data中的等级转换成可以展示的描述
     * @param grade 从数据库中取到的等级值  code
     * @return  解析之后的描述
     */
    public String gradeToDesc(String grade) {
        // For example, "2" returns GRADE_3's full description, and a miss returns the all-grades
        // text.
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if(TechnianGrade.values()[i].getGrade().equals(grade))
                return TechnianGrade.values()[i].getGradeDesc();
        }
        return GRADE_0.getGradeDesc();
    }
    /**
     * param给的是等级解析之后的描述
     * @param descStr 从数据中取到等级值  解析后的值
     * @return  当前页面需要保存数据中的值
     */
    public String descToGrade(String descStr) {
        // Reverses gradeToDesc: GRADE_4's full description gives "3", and text matching no
        // description gives GRADE_0's code.
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if(TechnianGrade.values()[i].getGradeDesc().equals(descStr))
                return TechnianGrade.values()[i].getGrade();
        }
        return GRADE_0.getGrade();
    }

    /**
     * param给的是等级解析之后的描述
     * @param descStr 从数据中取到解析后的值
     * @return 得到简短的描述
     */
    public String descToShortDesc(String descStr) {
        // Matches on the full description, not on the code, so passing a stored code such as "1"
        // falls through to GRADE_0's short label.
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if(TechnianGrade.values()[i].getGradeDesc().equals(descStr))
                return TechnianGrade.values()[i].getShortDesc();
        }
        return GRADE_0.getShortDesc();
    }


}
