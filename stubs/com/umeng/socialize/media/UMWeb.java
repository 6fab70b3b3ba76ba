// Plain stand-in for the umeng share service (com.umeng.socialize), written for this project: nothing is shared.
package com.umeng.socialize.media;

/** A web link to share, with title, thumbnail and description. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
