/*
 * Holds one list of EvaComment objects; the setter stores the reference it is given, and the
 * getter returns null until it is set.
 */
package com.jallalor.cly.sdk.bean.evaluate;

import java.util.List;

/**
 * <pre>
 *     desc   : 修养服务评论属性列表
 * </pre>
 */
public class EvaCommentParent {
    private List<EvaComment> comment;

    public List<EvaComment> getComment() {
        return comment;
    }

    public void setComment(List<EvaComment> comment) {
        this.comment = comment;
    }
}
