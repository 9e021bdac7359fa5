/*
 * Mutable holder for one player's best solo score, count of solo games played and request setting.
 * DataManager fills it from the player's file and saves it back under the keys Best solo score,
 * Total solo played and Requests.
 */
package xylo.guesssong.data;

public class PlayerData {

    private int bestSoloScore;
    private int totalSolo;
    private boolean requests;

    public PlayerData(int bestSoloScore, int totalSolo, boolean requests) {
        this.bestSoloScore=bestSoloScore;
        this.totalSolo=totalSolo;
        this.requests=requests;
    }

    public int getBestSoloScore() {
        return bestSoloScore;
    }

    public void setBestSoloScore(int bestSoloScore) {
        this.bestSoloScore=bestSoloScore;
    }

    public int getTotalSolo() {
        return totalSolo;
    }

    public void setTotalSolo(int totalSolo) {
        this.totalSolo=totalSolo;
    }

    public boolean isRequests() {
        return requests;
    }

    public void setRequests(boolean requests) {
        this.requests=requests;
    }

}
