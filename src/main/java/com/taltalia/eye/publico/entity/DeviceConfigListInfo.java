/*
 * Plain data tree for a device configuration list. The top level holds a version code, an oem id
 * and a list of models; each model holds categories, each category holds types, and each type
 * holds Extend leaf entries. Every level only stores fields behind getters and setters, and each
 * list stays null until its setter is called.
 */
package com.taltalia.eye.publico.entity;

import java.util.List;

public class DeviceConfigListInfo {

    private int versionCode;
    private String oemId;
    /**
     * Getters return the stored list itself, so callers that modify it change this object.
     */
    private List<Model> modelList;

    public List<Model> getModelList() {
        return modelList;
    }

    public String getOemId() {
        return oemId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setModelList(List<Model> modelList) {
        this.modelList = modelList;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    /**
     * The parameter name differs from the field; it sets versionCode.
     */
    public void setVersionCode(int version) {
        this.versionCode = version;
    }

    /**
     * One model: a numeric code and a name, with the categories it owns.
     */
    public static class Model {

        private int code;
        private String name;
        private List<Category> categoryList;

        public List<Category> getCategoryList() {
            return categoryList;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A category under a model: a code and a name, with the types it owns.
         */
        public static class Category {
            private int code;
            private String name;
            private List<Type> typeList;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public List<Type> getTypeList() {
                return typeList;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTypeList(List<Type> typeList) {
                this.typeList = typeList;
            }

            /**
             * A type has only a name and its extend entries, with no numeric code, unlike the two
             * levels above.
             */
            public static class Type {
                private String name;
                private List<Extend> extendList;

                public List<Extend> getExtendList() {
                    return extendList;
                }

                public String getName() {
                    return name;
                }

                public void setExtendList(List<Extend> extendList) {
                    this.extendList = extendList;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Leaf entry. configDefault and configSupport are strings here, while
                 * DeviceConfigInfo stores them as int and long, so copying values across requires
                 * parsing them.
                 */
                public static class Extend {
                    private String alias;
                    private String configDefault;
                    private String configSupport;
                    private String url;

                    public String getAlias() {
                        return alias;
                    }

                    public String getConfigDefault() {
                        return configDefault;
                    }

                    public String getConfigSupport() {
                        return configSupport;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setAlias(String alias) {
                        this.alias = alias;
                    }

                    public void setConfigDefault(String configDefault) {
                        this.configDefault = configDefault;
                    }

                    public void setConfigSupport(String configSupport) {
                        this.configSupport = configSupport;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
