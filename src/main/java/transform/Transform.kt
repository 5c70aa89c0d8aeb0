package transform

/** Something that transforms media and reports each result. */
interface Transformer

/** What one transformation produced: its output file and whether it succeeded. */
class TransformResult(val outputPath: String?, val succeeded: Boolean)
