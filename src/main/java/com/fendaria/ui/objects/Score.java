/*
 * ActiveAndroid model for one row in the Score table. Each row stores an integer score under an
 * indexed KeySave string.
 */
package com.fendaria.ui.objects;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Score")
public class Score extends Model {

    @Column(name = "KeySave", index = true)
    public String key;

    @Column(name = "Score")
    public int score;


    /**
     * ActiveAndroid builds rows through this no-argument constructor when loading them.
     */
    public Score() {
        super();
    }

    public Score(String key, int score) {
        this.key = key;
        this.score = score;
    }
}
