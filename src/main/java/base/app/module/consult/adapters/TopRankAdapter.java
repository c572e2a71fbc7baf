/*
 * Rank list whose first row is place 1 instead of 4.
 */
package base.app.module.consult.adapters;

public class TopRankAdapter extends RankAdapter {
    public TopRankAdapter() {
        firstPlace = 1;
    }
}
