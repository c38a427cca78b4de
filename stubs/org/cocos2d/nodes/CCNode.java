// Stand-in for cocos2d-android: a node of the scene tree with its place, size,
// scale, timers and actions. Nothing is drawn.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected CGPoint position = CGPoint.ccp(0, 0), anchorPoint = CGPoint.ccp(0, 0);
	protected CGSize contentSize = CGSize.make(0, 0);
	protected float scaleX = 1, scaleY = 1, rotation;
	protected boolean visible = true;
	protected int tag, zOrder;
	protected CCNode parent;
	protected final List<CCNode> children = new ArrayList<>();
	private final List<CCAction> actions = new ArrayList<>();
	private final Map<String, float[]> timers = new LinkedHashMap<>(); // selector: {interval, elapsed}

	public void addChild(CCNode child) { addChild(child, 0); }
	public void addChild(CCNode child, int z) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) i--;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
	}
	public List<CCNode> getChildren() { return children; }
	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.children.remove(this);
		parent = null;
		if (cleanup) { stopAllActions(); unscheduleAllSelectors(); }
	}

	public void setTag(int t) { tag = t; }
	public int getTag() { return tag; }
	public void setPosition(CGPoint p) { position = p; }
	public CGPoint getPosition() { return position; }
	public void setAnchorPoint(CGPoint p) { anchorPoint = p; }
	public void setScale(float s) { scaleX = scaleY = s; }
	public void setScaleX(float s) { scaleX = s; }
	public void setScaleY(float s) { scaleY = s; }
	public float getScale() { return scaleX; }
	public void setRotation(float r) { rotation = r; }
	public float getRotation() { return rotation; }
	public void setVisible(boolean v) { visible = v; }
	public boolean getVisible() { return visible; }
	public CGSize getContentSize() { return contentSize; }

	/** The node's rectangle in its parent's space, from position, anchor point, size and scale. */
	public CGRect getBoundingBox() {
		// Rotation is ignored, unlike cocos2d-android, whose box covers the rotated node.
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
	}

	public CCAction runAction(CCAction action) { action.start(this); actions.add(action); return action; }
	public void stopAllActions() { actions.clear(); }
	/** Calls the public method selector(float dt) of this node every interval seconds. */
	public void schedule(String selector, float interval) { timers.put(selector, new float[] {interval, 0}); }
	public void unscheduleAllSelectors() { timers.clear(); }

	/** This node and every node under it, parents first. */
	public List<CCNode> subtree() {
		List<CCNode> all = new ArrayList<>(List.of(this));
		for (CCNode c : children) all.addAll(c.subtree());
		return all;
	}

	/** Moves this node's timers and actions on by dt seconds. */
	void tick(float dt) {
		for (Map.Entry<String, float[]> t : new ArrayList<>(timers.entrySet())) {
			float[] v = t.getValue();
			if (timers.get(t.getKey()) != v || (v[1] += dt) < v[0]) continue;
			perform(this, t.getKey(), float.class, v[1]);
			v[1] = 0;
		}
		for (CCAction a : new ArrayList<>(actions))
			if (actions.contains(a) && a.step(dt)) actions.remove(a);
	}

	/** Calls target's public method selector with one argument of the given type. */
	public static void perform(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
