package app.scoring

/** The five partial weather scores (0 to 10) of one sport. */
class ScoreTuple(val temperature: Int, val wind: Int, val rain: Int, val snow: Int, val condition: Int)
