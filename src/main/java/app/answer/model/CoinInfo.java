/*
 * Holds a coin count and a flag, and exposes only the count, through getCoin.
 */
package app.answer.model;

public class CoinInfo {

    private int coin;

    private boolean isdraw;

    public int getCoin() {
        return coin;
    }
}
