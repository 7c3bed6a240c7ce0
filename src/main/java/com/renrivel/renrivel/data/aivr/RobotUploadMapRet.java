/*
 * Gson model of the robot.map_upload reply: a map with an id, a link to its PNG file, and a
 * configuration of origin and resolution. Every field is a reference type that Gson leaves null
 * when the JSON omits it, so each getter in a chain may return null.
 */
package com.renrivel.renrivel.data.aivr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RobotUploadMapRet {
    @SerializedName("map")
    private Map map;

    public final Map getMap() {
        return map;
    }

    /**
     * Inside this class the name Map refers to this nested type, not java.util.Map.
     */
    public static final class Map {
        @SerializedName("files")
        private Files files;
        @SerializedName("id")
        private String id;
        @SerializedName("map_config")
        private MapConfig mapConfig;

        public final Files getFiles() {
            return files;
        }

        public final String getId() {
            return id;
        }

        public final MapConfig getMapConfig() {
            return mapConfig;
        }

        public static final class Files {
            @SerializedName("png")
            private File png;

            public final File getPng() {
                return png;
            }

            public static final class File {
                @SerializedName("url")
                private String url;

                public final String getUrl() {
                    return url;
                }
            }
        }

        public static final class MapConfig {
            /**
             * Read as sent; the list length is not checked here.
             */
            @SerializedName("origin")
            private List<Double> origin;
            @SerializedName("resolution")
            private Double resolution;

            public final List<Double> getOrigin() {
                return origin;
            }

            public final Double getResolution() {
                return resolution;
            }
        }
    }
}
