/*
 * Gson model of a keyword tree with two levels. data holds the top-level categories; each has
 * direct keys and suCates sub-categories, whose own keys list their keywords. Both keyword classes
 * extend KeyWordItem, read its id, key_word, state and is_have_receive fields, and add parent_id.
 * The sub-level classes also carry public UI flags for list display.
 */
package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.KeyWordItem;

import java.io.Serializable;
import java.util.List;

/**
 * The keyword tree of keys/all_key_word (the same JSON as item.KeyWordSortItem / SuCateItem /
 * KeyWordItem). Element 0 is the user's own category ("我的"), whose keys are used; later
 * elements carry their keywords in suCates. The keywords themselves are KeyWordItems.
 */
public class AllServiceClassModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One top-level category: an id and a name plus its two keyword lists. Either list stays null
     * when the JSON omits it.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        private List<KeysEntity> keys;
        /**
         * The field name must match the JSON key "suCates" exactly, since no SerializedName is
         * given. Renaming it would leave the list null.
         */
        private List<SubCatesEntity> suCates;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<KeysEntity> getKeys() {
            return keys;
        }

        public List<SubCatesEntity> getSuCates() {
            return suCates;
        }

        /** A keyword of the user's own category. */
        public static class KeysEntity extends KeyWordItem {
            /**
             * The only field this class adds. It is read from JSON by name and stays 0 when
             * absent.
             */
            private int parent_id;

            /**
             * Overrides KeyWordItem's getId, so callers holding a KeyWordItem get this same
             * inherited id.
             */
            @Override
            public Integer getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getParent_id() {
                return parent_id;
            }

            public String getKey_word() {
                return key_word;
            }

            public void setKey_word(String key_word) {
                this.key_word = key_word;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public boolean isIs_have_receive() {
                return is_have_receive;
            }

            public void setIs_have_receive(boolean is_have_receive) {
                this.is_have_receive = is_have_receive;
            }
        }

        public static class SubCatesEntity implements Serializable {
            private String name;
            private String ico;
            /**
             * Holds SubKeysEntity rather than KeysEntity, so these keywords also carry the grid's
             * location and isSelect fields.
             */
            private List<SubKeysEntity> keys;
            /** Whether the list row shows all its keywords. */
            public boolean isShow;

            public String getName() {
                return name;
            }

            public String getIco() {
                return ico;
            }

            public List<SubKeysEntity> getKeys() {
                return keys;
            }

            /** A keyword of a sub-category. */
            public static class SubKeysEntity extends KeyWordItem {
                private int parent_id;
                /** The grid marker cell: "+" expands, "^" collapses. */
                public String location;
                public boolean isSelect;

                @Override
                public Integer getId() {
                    return id;
                }

                public int getParent_id() {
                    return parent_id;
                }

                public String getKey_word() {
                    return key_word;
                }

                public int getState() {
                    return state;
                }

                /**
                 * This getter is named like the field, not isIs_have_receive as in KeysEntity, so
                 * code using the two types calls different names.
                 */
                public boolean is_have_receive() {
                    return is_have_receive;
                }
            }
        }
    }
}
