/*
 * Holds one emoji ready for display: the source object it was built from, the URL to show and an
 * id. Mapper fills it, and EmojiGenericAdapter reads the URL and hands the whole bean back on tap.
 */
package com.zenvovan.keyboard.data;

public class GenericEmojiBean {
    /**
     * Typed as Object so beans from every category fit in one list; readers must cast it back to
     * its concrete type.
     */
    private Object anyEmojiTypeObject;
    private String emojiUrl;
    private String id;

    public Object getAnyEmojiTypeObject() {
        return anyEmojiTypeObject;
    }

    public void setAnyEmojiTypeObject(Object anyEmojiTypeObject) {
        this.anyEmojiTypeObject = anyEmojiTypeObject;
    }

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public void setEmojiUrl(String emojiUrl) {
        this.emojiUrl = emojiUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
