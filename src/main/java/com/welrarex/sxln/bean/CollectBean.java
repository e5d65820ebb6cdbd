/*
 * Read-only holder for the collected-questions reply. data.questionList holds each question with
 * its type, update time, title, answer, option count, up to four option fields and an analysis.
 */
package com.welrarex.sxln.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The student's collected test questions. itemN_id hold the option texts.
 */
public class CollectBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<QuestionListEntity> questionList;

        public List<QuestionListEntity> getQuestionList() {
            return questionList;
        }

        /**
         * Serializable, so a whole question can go into an Intent or Bundle. Every field is an int
         * or a String, and any new field must also be serializable.
         */
        public static class QuestionListEntity implements Serializable {
            private int id;
            /**
             * TestCollectAdapter shows determine_choose as 单选题 and any other value as 多选题.
             */
            private String type;
            /**
             * TestCollectAdapter shows this cut to its first 10 characters.
             */
            private String updated_time;
            private String title;
            private String answer;
            private int item_num;
            private String item1_id;
            private String item2_id;
            private String item3_id;
            private String item4_id;
            private String analysis;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getUpdated_time() {
                return updated_time;
            }

            public String getTitle() {
                return title;
            }

            public String getAnswer() {
                return answer;
            }

            public int getItem_num() {
                return item_num;
            }

            public String getItem1_id() {
                return item1_id;
            }

            public String getItem2_id() {
                return item2_id;
            }

            public String getItem3_id() {
                return item3_id;
            }

            public String getItem4_id() {
                return item4_id;
            }

            public String getAnalysis() {
                return analysis;
            }
        }
    }
}
