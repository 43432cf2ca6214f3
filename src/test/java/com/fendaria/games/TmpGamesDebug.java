package com.fendaria.games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpGamesDebug {
    @Test
    public void result() throws Exception {
        GamesTest g = new GamesTest();
        g.freshProcess();
        g.resultScreen();
    }

    @Test
    public void twoWords() throws Exception {
        GamesTest g = new GamesTest();
        g.freshProcess();
        g.wordMatchingWithTwoWords();
    }
}
