/*
 * Wraps a JavaElement as a SourceElement, adding only a toString that shows the runtime class name
 * and the element.
 */
package reflect

import element.JavaElement
import source.SourceElement

class JavaElementWrapper(val element: JavaElement) : SourceElement {

    override fun toString(): String =
        "${javaClass.name}: $element"
}
