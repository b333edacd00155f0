package app.score

import iconpack.widget.ScoreRecord

/** Scores a colour record; higher is better. */
interface ScoreFunction {
    fun computeScore(record: ScoreRecord): Double
}
