/*
 * Models a nested device catalogue: a version number and an OEM string, over a list of named
 * groups. Each group lists named types, each type lists named models, and each model lists entries
 * with a name, URL, alias and two config strings. The classes only store and return what their
 * setters receive. Lists are returned as the same references, and nothing is parsed or checked.
 */
package com.taltalia.eye.device.add.entity;

import java.util.List;

public class DeviceConfigListBean {

    /**
     * Zero until set.
     */
    private int config_version;
    private String oem;
    /**
     * Null until setList is called. Each nested list below behaves the same way.
     */
    private List<ListBean> list;

    public int getConfig_version() {
        return config_version;
    }

    public void setConfig_version(int config_version) {
        this.config_version = config_version;
    }

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * First level: a named group holding its types.
     */
    public static class ListBean {

        private String name;
        private List<TypeBean> type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /**
         * Second level: a named type holding its models.
         */
        public static class TypeBean {

            private String name;
            private List<ModelBean> model;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ModelBean> getModel() {
                return model;
            }

            public void setModel(List<ModelBean> model) {
                this.model = model;
            }

            /**
             * Third level: a named model holding its extel entries.
             */
            public static class ModelBean {

                private String name;
                private List<ExtelBean> extel;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ExtelBean> getExtel() {
                    return extel;
                }

                public void setExtel(List<ExtelBean> extel) {
                    this.extel = extel;
                }

                /**
                 * Leaf level: holds only strings, with no conversion or validation.
                 */
                public static class ExtelBean {

                    private String name;
                    private String url;
                    private String alias;
                    /**
                     * Both config values are kept as raw strings. Callers must convert them if
                     * they need numbers.
                     */
                    private String config_default;
                    private String config_support;


                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getAlias() {
                        return alias;
                    }

                    public void setAlias(String alias) {
                        this.alias = alias;
                    }

                    public String getConfig_default() {
                        return config_default;
                    }

                    public void setConfig_default(String config_default) {
                        this.config_default = config_default;
                    }

                    public String getConfig_support() {
                        return config_support;
                    }

                    public void setConfig_support(String config_support) {
                        this.config_support = config_support;
                    }
                }
            }
        }
    }
}
