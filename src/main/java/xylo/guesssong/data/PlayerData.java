package xylo.guesssong.data;

/**
 * In-memory copy of the three stored keys: best solo score, total solo games and the "Requests"
 * flag.
 */
public class PlayerData {

    private int bestSoloScore;
    private int totalSolo;
    private boolean requests;

    /**
     * winSolo is stored as the best solo score.
     */
    public PlayerData(int winSolo, int totalSolo, boolean requests) {
        this.bestSoloScore=winSolo;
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
