package com.welrarex.bean;

import java.util.List;

/**
 * A category or topic of the side menu with its children. secodeArray must be non-null;
 * isExpanded is set locally, not read from JSON.
 */
public class CourseCategoryList {
    private String name;
    private List<SecodeArrayBean> secodeArray;
    private boolean isExpanded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecodeArrayBean> getSecodeArray() {
        return secodeArray;
    }

    public void setSecodeArray(List<SecodeArrayBean> secodeArray) {
        this.secodeArray = secodeArray;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * A child entry. ctype 1 is a topic labelled by name; any other ctype is a category labelled by
     * secondName.
     */
    public static class SecodeArrayBean {
        private int ctype;
        private String name;
        private String secondName;
        private int secondId;
        private int topicId;
        private int secondCourseCount;

        public int getCtype() {
            return ctype;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }

        public int getSecondId() {
            return secondId;
        }

        public void setSecondId(int secondId) {
            this.secondId = secondId;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getSecondCourseCount() {
            return secondCourseCount;
        }

        public void setSecondCourseCount(int secondCourseCount) {
            this.secondCourseCount = secondCourseCount;
        }
    }
}
