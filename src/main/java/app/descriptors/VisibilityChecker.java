/*
 * Answers whether a class with a given Visibility counts as visible.
 */
package app.descriptors;

import types.Visibility;
import model.ClassDescriptor;

public interface VisibilityChecker {

    public boolean isVisible(ClassDescriptor jClass, Visibility visibility);
}
