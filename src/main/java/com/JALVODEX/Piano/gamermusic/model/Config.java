package com.JALVODEX.Piano.gamermusic.model;

import java.util.List;

public final class Config {

    /**
     * 광고 관련 문자열 배열.
     */
    public String[] ads; //ads 어레이  생기는 데이터
    public boolean clk;
    public String[] cps;
    public String dev;
    public boolean liv;
    public String upd; //업데이트
    /**
     * 곡 목록, 각 항목은 Music.
     */
    public List<Music> msc; // 리스트 music 어레이,

}
