package com.welrarex.bean;

import java.util.List;

/**
 * The banner pictures of /api/course/getBanners. target_type "course" with target_id is a course to
 * open; img_path is passed as that course's title.
 */
public class BannerBean {
    private List<BannerImagesEntity> bannerImages;

    public List<BannerImagesEntity> getBannerImages() {
        return bannerImages;
    }

    public static class BannerImagesEntity {
        private String img_url;
        private String target_type;
        private int target_id;
        private String img_path;

        public String getImg_url() {
            return img_url;
        }

        public String getTarget_type() {
            return target_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public String getImg_path() {
            return img_path;
        }
    }
}
