package layout.routing.penalty;

/**
 * Settles the paths of the groups a PathSplitter finds; handed on unchanged to deeper splitters.
 */
interface PathResolver {
}
