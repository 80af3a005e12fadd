/*
 * Plain song record: id, title, source, best, speed, stars.
 */
package com.JALVODEX.Piano.gamermusic.model;

public final class Music {
    public String id;
    public String title;
    public String src;
    public int best;
    public float speed;
    public int stars;
}
