package com.welrarex.sxln.bean;

import java.util.List;

/**
 * The home page category columns of /api/sxln/categoryColumn: error_code ("0" = ok) and
 * data.categoryColums.
 */
public class HomeCategoryColumnParseBean {
    private String error_code;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<CategoryColumsBean> categoryColums;

        public List<CategoryColumsBean> getCategoryColums() {
            return categoryColums;
        }
    }
}
