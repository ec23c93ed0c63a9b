/*
 * Holds a response made of a list of resources plus top-level links, a Meta with no fields, and an
 * integer error code, with each resource's attributes, links and match relationships nested as
 * inner classes. A caller reaches a match id by walking getData(), then a Resource's
 * getRelationships(), getMatches() and getData(), then each MatchRef's getId(); every step is null
 * until it is set. All nested types are inner (non-static) classes, so building one by hand needs
 * an enclosing instance, as in document.new Link() or resource.new ResourceAttributes().
 */
package com.beltevex.pubgchickentracker.model;

import java.util.List;

public class ApiDocument {

    private List<Resource> data;
    private Link links;
    private Meta meta;
    /**
     * Starts at 0 on every new document and changes only through setErrCode; nothing here gives
     * any other value a meaning.
     */
    private int errCode = 0;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public List<Resource> getData() {
        return data;
    }

    /**
     * Reads the field named links; the accessor pair uses the singular getLink and setLink
     * instead.
     */
    public Link getLink() {
        return links;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(List<Resource> data) {
        this.data = data;
    }

    public void setLink(Link links) {
        this.links = links;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * As an inner class, each Link holds a reference to its ApiDocument, so the document stays
     * reachable for as long as the Link is.
     */
    public class Link {
        String self;

        public Link() {
        }

        public String getSelf() {
            return self;
        }

        public void setSelf(String self) {
            this.self = self;
        }
    }

    /**
     * Declares no fields, so a Meta instance carries no data at all.
     */
    public class Meta {
        public Meta() {
        }
    }

    /**
     * One entry of data: its identity through id and type, plus attributes, links and
     * relationships, each null until set.
     */
    public class Resource {
        ResourceAttributes attributes;
        String id;
        ResourceLink links;
        Relationships relationships;
        String type;

        public Resource() {
        }

        public String getId() {
            return id;
        }

        public ResourceLink getLinks() {
            return links;
        }

        /**
         * Reads the field named attributes, and setPlayerAttributes writes that same field.
         */
        public ResourceAttributes getPlayerAttributes() {
            return attributes;
        }

        public Relationships getRelationships() {
            return relationships;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLinks(ResourceLink link) {
            this.links = link;
        }

        public void setPlayerAttributes(ResourceAttributes attributes) {
            this.attributes = attributes;
        }

        public void setRelationships(Relationships relationships) {
            this.relationships = relationships;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * All five values are kept as strings, so any ordering of them is by text: "10" sorts
         * before "9" under String.compareTo.
         */
        public class ResourceAttributes {
            String name;
            String patchVersion;
            String shardId;
            String status;
            String titleId;

            public ResourceAttributes() {
            }

            public String getName() {
                return name;
            }

            public String getPatchVersion() {
                return patchVersion;
            }

            public String getShardId() {
                return shardId;
            }

            public String getStatus() {
                return status;
            }

            public String getTitleId() {
                return titleId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPatchVersion(String patchVersion) {
                this.patchVersion = patchVersion;
            }

            public void setShardId(String shardId) {
                this.shardId = shardId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitleId(String titleId) {
                this.titleId = titleId;
            }
        }

        public class ResourceLink {
            String schema;
            String self;

            public ResourceLink() {
            }

            public String getSchema() {
                return schema;
            }

            public String getSelf() {
                return self;
            }

            public void setSchema(String schema) {
                this.schema = schema;
            }

            public void setSelf(String self) {
                this.self = self;
            }
        }

        /**
         * Holds only matches, and MatchesData wraps the list one level further down, so the ids
         * sit at relationships.matches.data.
         */
        public class Relationships {
            MatchesData matches;

            public Relationships() {
            }

            public MatchesData getMatches() {
                return matches;
            }

            public void setMatches(MatchesData matches) {
                this.matches = matches;
            }

            public class MatchesData {
                /**
                 * Null until setData is called; setData stores the caller's list itself, so later
                 * changes to that list show up here.
                 */
                List<MatchRef> data;

                public MatchesData() {
                }

                public List<MatchRef> getData() {
                    return data;
                }

                public void setData(List<MatchRef> data) {
                    this.data = data;
                }
            }

            /**
             * A reference only, with an id and a type and no match details.
             */
            public class MatchRef {
                String id;
                String type;

                public MatchRef() {
                }

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
