/*
 * Options that carry a single version number, as FeatureConfig stores them.
 */
package feature

class FeatureOptions(val version: Int)
