/*
 * Read-only holder for the list of specials, data.pushList. Each entry holds a push's id, title,
 * intro and picture, and SpecialAdapterNew rows show all of these except the id.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * The list of special pushes (/api/sxln/pushList).
 */
public class PushSecBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<PushListEntity> pushList;

        public List<PushListEntity> getPushList() {
            return pushList;
        }

        public static class PushListEntity {
            /**
             * Not displayed by SpecialAdapterNew; it is the value that tells pushes apart.
             */
            private int id;
            private String title;
            private String intro;
            private String img;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
